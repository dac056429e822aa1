/*
 * Edits a TextEntity's text, colour, size, bold/italic style and font, and mirrors each change on
 * an EditText preview. bindView loads either a given entity or a fresh default one into the shared
 * working fields. The colour, size and font buttons then open dialogs whose callbacks write the
 * chosen value to both the entity and the EditText. The size dialog holds slider moves in
 * mTempTextSize until OK is pressed, but its checkboxes update the entity's style straight away.
 * Done renders the EditText to a bitmap and passes it to every listener, together with the entity
 * and whether it came from bindView.
 */
package com.branenor.questionpourfille1.view.screen.text_editing;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.adapter.fonts.FontsAdapter;
import com.branenor.questionpourfille1.controller.adapter.fonts.FontsAdapterImpl;
import com.branenor.questionpourfille1.controller.common.AdapterFactory;
import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.sticker.TextEntity;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class TextEditingViewImpl extends ObservableBaseViewMvc<TextEditingView.Listener>
        implements TextEditingView, FontsAdapterImpl.Listener {


    /**
     * Starts black and is replaced by the bound entity's colour or by a colour chosen in the
     * picker.
     */
    int mCurrentTextColor;
    /**
     * Committed size in sp; it also sets the slider's starting position each time the size dialog
     * opens.
     */
    int mCurrentTextSize;
    /**
     * Holds the slider value while the size dialog is open; it is copied into mCurrentTextSize
     * only by the OK callback.
     */
    int mTempTextSize;
    /**
     * Set by bindView, or created by the text watcher if the text changes before any bind.
     */
    TextEntity mTextEntity;
    EditText mEditText;
    int mTypeFaceId;
    /**
     * One of the Typeface style constants, worked out from the two check flags by
     * setTypeFaceStyle.
     */
    int mTypeFaceStyle;
    /**
     * Kept so that onFontIdSelected can close the font list once a font is tapped.
     */
    MaterialDialog mBuilder;
    boolean italicChecked;
    boolean boldChecked;
    /**
     * True while the entity is a freshly created default rather than one passed to bindView;
     * listeners receive its negation as isNotDefaultText.
     */
    boolean defaultTextSticker = true;

    public TextEditingViewImpl(LayoutInflater inflater, ViewGroup parent,
                               final AdapterFactory adapterFactory, final ViewMvcFactory viewMvcFactory) {


        // With attachToRoot false, the parent only supplies layout parameters, and the dialog host
        // attaches the inflated view.
        setRootView(inflater.inflate(R.layout.dialog_text_editing, parent, false));
        mCurrentTextColor = Color.BLACK;
        // Read from an integer resource and applied as sp below, the same unit the size dialog
        // later uses.
        mCurrentTextSize = getContext().getResources().getInteger(R.integer.default_text_size_for_sticker_text);
        mTempTextSize = mCurrentTextSize;
        mTypeFaceStyle = Typeface.NORMAL;
        mTypeFaceId = R.font.font1;
        italicChecked = false;
        boldChecked = false;
        mEditText = findViewById(R.id.editText);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrentTextSize);
        mEditText.setTextColor(mCurrentTextColor);
        // Each change copies the whole EditText content into the entity, so the entity's text
        // always matches what is shown.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("ff", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Creates the same default entity that bindView builds for null input, so text
                // entered before any bind is kept; bindView's own setText also passes through
                // here, after mTextEntity is already assigned.
                if (mTextEntity == null) {
                    mTextEntity = TextEntity.getDefaultTextSticker();
                    mTextEntity.setTypeface(R.font.font1);
                }

                mTextEntity.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("ff", "");
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onCancelDialog();
                }
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is hidden before capture so the caret is not drawn into the bitmap;
                // bindView turns it back on.
                mEditText.setCursorVisible(false);
                Bitmap screenshot = getScreenshot(mEditText);
                for (Listener listener : getListeners()) {
                    // The flag is true only when bindView received a non-null entity.
                    listener.onDismissDialog(screenshot, mTextEntity, !defaultTextSticker);
                }
            }
        });
        findViewById(R.id.btnColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on red rather than on the current colour; OK applies the
                // picked colour to the entity and the preview, and Cancel changes nothing.
                ColorPickerDialogBuilder
                        .with(getContext(), R.style.ColorPickerDialogTheme)
                        .setTitle(getContext().getResources().getString(R.string.label_choose_color))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .showAlphaSlider(false)
                        .initialColor(Color.RED)
                        .density(12)
                        .setPositiveButton(getContext().getResources().getString(R.string.label_ok), new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                mCurrentTextColor = selectedColor;
                                mTextEntity.setTextColor(mCurrentTextColor);
                                mEditText.setTextColor(mCurrentTextColor);
                            }
                        })
                        .setNegativeButton(getContext().getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("ff", "");

                            }
                        })
                        .build()
                        .show();
            }
        });

        findViewById(R.id.btnSize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new custom view is built on every open, seeded from the committed size and the
                // current bold/italic flags.
                new MaterialDialog.Builder(getContext())
                        .title(getContext().getResources().getString(R.string.label_text_size))
                        .customView(getTextSizeCustomView(), true)
                        .positiveText(getContext().getResources().getString(R.string.label_ok))
                        .positiveColor(getContext().getResources().getColor(R.color.colorSecondary))
                        .onPositive(new MaterialDialog.SingleButtonCallback()  {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Besides committing the size, this re-applies the typeface,
                                // because the checkboxes changed only the entity's style and not
                                // the preview.
                                mCurrentTextSize = mTempTextSize;
                                mTextEntity.setTextSize(mCurrentTextSize);
                                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrentTextSize);
                                mEditText.setTypeface(ResourcesCompat.getFont(getContext(),mTypeFaceId), mTypeFaceStyle);
                            }
                        })
                        .show();
            }
        });

        findViewById(R.id.btnFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter reports the chosen font back through onFontIdSelected on this view.
                FontsAdapter fontsAdapter = adapterFactory.getFontAdapter(TextEditingViewImpl.this, viewMvcFactory);
                fontsAdapter.setFonts(getFontList());

                mBuilder = new MaterialDialog.Builder(getContext())
                        .title(getContext().getResources().getString(R.string.label_text_font))
                        .adapter(fontsAdapter, null)
                        .build();

                mBuilder.show();
            }
        });

    }

    @Override
    public void bindView(TextEntity textEntity) {
        // A non-null entity is edited in place; a null one is replaced by a default entity using
        // font1 and is marked as default.
        if (textEntity != null) {
            mTextEntity = textEntity;
            defaultTextSticker = false;
        } else {
            mTextEntity = TextEntity.getDefaultTextSticker();
            mTextEntity.setTypeface(R.font.font1);
            defaultTextSticker = true;
        }
        // The entity's values are copied into the working fields so that later dialogs open on
        // those values instead of on the constructor defaults.
        mCurrentTextSize = mTextEntity.getTextSize();
        mTempTextSize = mCurrentTextSize;
        mCurrentTextColor = mTextEntity.getTextColor();
        mTypeFaceStyle = mTextEntity.getStyle();
        mTypeFaceId = mTextEntity.getTypeface();
        // The flags are reset first so that values from an earlier bind do not carry over. For
        // example, BOLD_ITALIC sets both flags, BOLD sets only bold, and NORMAL leaves both false.
        italicChecked = false;
        boldChecked = false;
        if (mTypeFaceStyle == Typeface.BOLD_ITALIC) {
            italicChecked = true;
            boldChecked = true;
        } else if (mTypeFaceStyle == Typeface.BOLD) {
            boldChecked = true;
        } else if (mTypeFaceStyle == Typeface.ITALIC) {
            italicChecked = true;
        }
        // This fires the text watcher, which writes the same text back into mTextEntity.
        mEditText.setText(mTextEntity.getText());
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextEntity.getTextSize());
        mEditText.setTypeface(ResourcesCompat.getFont(getContext(), mTextEntity.getTypeface()), mTextEntity.getStyle());
        mEditText.setTextColor(mTextEntity.getTextColor());
        mEditText.setCursorVisible(true);
    }

    /**
     * Reads the font resource ids from R.array.fonts in order; an entry that is not a resource
     * gives 0, the default passed to getResourceId.
     */
    public List<Integer> getFontList() {
        List<Integer> myFonts = new ArrayList<>();
        TypedArray fonts = getContext().getResources().obtainTypedArray(R.array.fonts);
        for (int i = 0; i < fonts.length(); i++) {
            myFonts.add(fonts.getResourceId(i, 0));
        }
        // The TypedArray must be recycled after reading and cannot be used afterwards, so the ids
        // are copied out first.
        fonts.recycle();
        return myFonts;
    }

    @Override
    public void onFontIdSelected(int fontId) {
        // mBuilder is still null if the font dialog has never been opened.
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
        // The new font takes the current style, so bold or italic survives a font change.
        mTypeFaceId = fontId;
        mTextEntity.setTypeface(mTypeFaceId);
        mEditText.setTypeface(ResourcesCompat.getFont(getContext(), mTypeFaceId), mTypeFaceStyle);
    }

    public Bitmap getScreenshot(View view) {
        // The bitmap takes the view's current laid-out size; a view with zero width or height
        // makes createBitmap throw IllegalArgumentException, so this must run after layout.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // Without a background drawable, the canvas is filled white so that transparent pixels do
        // not stay transparent in the snapshot.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    public View getTextSizeCustomView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.content_text_size, null);
        SeekBar seekBar = dialogView.findViewById(R.id.textSizeSlider);
        // A call to setProgress from code reports fromUser as false, so the staged size changes
        // only when the user drags the slider.
        seekBar.setProgress(mCurrentTextSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mTempTextSize = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("ff", "");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("ff", "");
            }
        });

        CheckBox boldCheckbox = dialogView.findViewById(R.id.boldCheckbox);
        // The checked state is set before the listener is attached, so this starting value does
        // not trigger a style update.
        boldCheckbox.setChecked(boldChecked);
        boldCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The entity's style changes at once, even if the dialog is later closed without
                // OK; the preview's typeface catches up only in the OK callback.
                boldChecked = isChecked;
                setTypeFaceStyle();
            }
        });

        CheckBox italicCheckbox = dialogView.findViewById(R.id.italicCheckbox);
        italicCheckbox.setChecked(italicChecked);
        italicCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                italicChecked = isChecked;
                setTypeFaceStyle();
            }
        });

        return dialogView;
    }

    /**
     * Bold and italic together give BOLD_ITALIC, either one alone gives BOLD or ITALIC, and
     * neither gives NORMAL. The result goes to the entity only, not to the EditText.
     */
    public void setTypeFaceStyle() {
        if (boldChecked && italicChecked) {
            mTypeFaceStyle = Typeface.BOLD_ITALIC;
        } else if (boldChecked) {
            mTypeFaceStyle = Typeface.BOLD;
        } else if (italicChecked) {
            mTypeFaceStyle = Typeface.ITALIC;
        } else {
            mTypeFaceStyle = Typeface.NORMAL;
        }
        mTextEntity.setStyle(mTypeFaceStyle);
    }

}
