/*
 * Builds a photo-frame editing screen in which picked images, stickers and text are stickers in
 * two StickerViews, a back view and a constrained front view, shown with a frame image in the
 * foreground view. Bitmap stickers move between the two views by building a new sticker from the
 * same bitmap, matrix and URI, then removing the original: clicking or confirming a front sticker
 * sends it back, and touching a back sticker brings it to the front. Touches on the foreground
 * image go to the back view. Button presses, sticker clicks and frame-list clicks become calls on
 * every registered listener. After the first layout, the front view's measured size is stored and
 * the hosting activity is told. bindFrame scales the frame image from that size, then gives all
 * three views the loaded bitmap's size.
 */
package com.branenor.questionpourfille1.view.screen.frame_editing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.activity.FrameEditingActivity;
import com.branenor.questionpourfille1.controller.adapter.EditingFrameAdapter;
import com.branenor.questionpourfille1.controller.adapter.EqualSpacingItemDecoration;
import com.branenor.questionpourfille1.controller.adapter.frames.BaseEditingFrameAdapter;
import com.branenor.questionpourfille1.controller.common.AdapterFactory;
import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.sticker.BitmapSticker;
import com.branenor.questionpourfille1.sticker.BitmapStickerIcon;
import com.branenor.questionpourfille1.sticker.DeleteIconEvent;
import com.branenor.questionpourfille1.sticker.DrawableSticker;
import com.branenor.questionpourfille1.sticker.FlipHorizontallyEvent;
import com.branenor.questionpourfille1.sticker.Sticker;
import com.branenor.questionpourfille1.sticker.StickerIconEvent;
import com.branenor.questionpourfille1.sticker.StickerView;
import com.branenor.questionpourfille1.sticker.TextDrawableSticker;
import com.branenor.questionpourfille1.sticker.ZoomIconEvent;
import com.branenor.questionpourfille1.util.BitmapUtil;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

/**
 * Also serves as the frame adapter's listener, so item clicks in the frame list arrive in
 * onFrameItemClicked.
 */
public class FrameEditingViewImpl extends ObservableBaseViewMvc<FrameEditingView.Listener> implements
        FrameEditingView, EditingFrameAdapter.Listener {
    /**
     * Only when this is an EditingFrameAdapter do the bindImage methods pass it the URI of each
     * image added.
     */
    BaseEditingFrameAdapter mEditingFrameAdapter;
    RecyclerView mListFrame;
    /**
     * Front layer: it receives new images, stickers and text, carries the delete, zoom, flip and
     * confirm icons, and is the view returned by getImageContent.
     */
    StickerView mStickerView;
    /**
     * Back layer: it holds bitmap stickers sent back from the front view and gets every touch made
     * on the foreground image.
     */
    StickerView mBackView;
    ImageView foreground;
    /**
     * Set from mStickerView's measured size on its first global layout and 0 before that;
     * bindFrame computes the frame's target width from these, so it relies on that layout having
     * happened.
     */
    int originContentWidth;
    int originContentHeight;


    public FrameEditingViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.activity_frame_editing_front_1, parent, false));

        mBackView = findViewById(R.id.backView);
        mBackView.setConstrained(false);
        mBackView.setLocked(false);
        // In the back view only a touch-down does anything; the other callbacks just log.
        mBackView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // A touched bitmap sticker returns to the front view as a new sticker with the
                // same bitmap, matrix and URI, and the original is removed from the back view.
                // Text and drawable stickers stay where they are.
                if (sticker instanceof BitmapSticker) {
                    BitmapSticker newSticker = new BitmapSticker(getContext(), ((BitmapDrawable) sticker.getDrawable()).getBitmap());
                    newSticker.setMatrix(sticker.getMatrix());
                    newSticker.setDrawableUri(sticker.getDrawableUri());
                    mStickerView.passSticker(newSticker);
                    mBackView.remove(sticker);
                }

            }
        });

        mStickerView = findViewById(R.id.sticker_view);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setBackgroundColor(Color.WHITE);
        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                // Each listener gets onFilterMenuClicked with the new sticker's URI and false. The
                // calls are posted to the current thread's looper, so they run after this callback
                // returns, not during the add.
                if (sticker != null && sticker instanceof BitmapSticker) {
                    final Uri uri = sticker.getDrawableUri();
                    Handler handler = new Handler(Looper.myLooper());
                    for (FrameEditingView.Listener listener : getListeners()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFilterMenuClicked(uri, false);
                            }
                        });

                    }
                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Clicking text reopens the text editor with the sticker's entity. Clicking a
                // bitmap sticker sends it to the back view, the same way the confirm icon does.
                if (sticker instanceof TextDrawableSticker) {
                    TextDrawableSticker textSticker = (TextDrawableSticker) sticker;
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(textSticker.getTextEntity());
                    }
                } else if (sticker instanceof BitmapSticker) {
                    BitmapSticker newSticker = new BitmapSticker(getContext(), ((BitmapDrawable) sticker.getDrawable()).getBitmap());
                    // Copying into a new Matrix gives the new sticker a transform that is separate
                    // from the Matrix object of the sticker about to be removed.
                    Matrix store = new Matrix(sticker.getMatrix());
                    newSticker.setMatrix(store);
                    newSticker.setDrawableUri(sticker.getDrawableUri());
                    mBackView.passSticker(newSticker);
                    mStickerView.remove(sticker);
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");

            }
        });
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon okIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_check_white_18dp),
                2);
        okIcon.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {
                Log.d("ff", "");
            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {
                Log.d("ff", "");
            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                // The confirm icon acts on the current sticker of the view that owns the icon, and
                // only bitmap stickers move; others stay where they are.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker instanceof BitmapSticker) {
                    BitmapSticker newSticker = new BitmapSticker(getContext(), ((BitmapDrawable) sticker.getDrawable()).getBitmap());
                    Matrix store = new Matrix(sticker.getMatrix());
                    newSticker.setMatrix(store);
                    newSticker.setDrawableUri(sticker.getDrawableUri());
                    mBackView.passSticker(newSticker);
                    stickerView.removeCurrentSticker();
                }
            }
        });

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // Only the front view is given icons; the back view's stickers are changed through touches
        // forwarded from the foreground.
        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, okIcon));
        // If wiring fails, for example when findViewById returns null for a missing button, the
        // exception is logged and the buttons after it stay unwired. The foreground and frame-list
        // setup below still runs.
        try {
            findViewById(R.id.btnPickImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onImagePickMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnPickSticker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onStickerPickMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnAddText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(null);
                    }
                }
            });
            findViewById(R.id.btnSaveImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handled sticker is cleared before listeners are told to save, so the
                    // content view is captured with no sticker held.
                    mStickerView.clearHandlingSticker();
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onSaveMenuClicked();
                    }
                }
            });
            findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onFrameMenuClicked();
                    }
                }
            });
            findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URI is null when no sticker is current or the current one is not a
                    // bitmap. True here marks a menu press, whereas onStickerAdded passes false.
                    Sticker sticker = mStickerView.getCurrentSticker();
                    for (FrameEditingView.Listener listener : getListeners()) {
                        Uri uri = null;
                        if (sticker != null && sticker instanceof BitmapSticker) {
                            uri = sticker.getDrawableUri();
                        }
                        listener.onFilterMenuClicked(uri, true);

                    }
                }
            });

        } catch (Exception e) {
            Log.d("ff", "");
        }

        foreground = findViewById(R.id.foreground);
        // Every touch on the frame image is passed to mBackView and consumed by returning true, so
        // back stickers respond to gestures made on the frame.
        foreground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBackView.onTouchEvent(event);
                return true;
            }
        });


        mListFrame = findViewById(R.id.listFrame);
        mEditingFrameAdapter = adapterFactory.getEditingFrameAdapter(false, this, viewMvcFactory);
        mListFrame.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mListFrame.setHasFixedSize(true);
        mListFrame.addItemDecoration(new EqualSpacingItemDecoration(13, 1));
        mListFrame.setAdapter(mEditingFrameAdapter);
        // The listener removes itself first, so the size capture and the activity callback happen
        // once. The cast needs the inflater's context to be a FrameEditingActivity, or it throws
        // ClassCastException.
        mStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                originContentHeight = mStickerView.getMeasuredHeight();
                originContentWidth = mStickerView.getMeasuredWidth();
                ((FrameEditingActivity) getContext()).onGlobalLayoutFinished();
            }
        });

    }

    @Override
    public void bindFrames(List<Frame> frames) {
        // The adapter always gets the list. The list fades in only when it is non-null and
        // non-empty; otherwise its visibility is left as it is.
        mEditingFrameAdapter.setFrames(frames);
        if (frames != null && frames.size() != 0) {
            showFrameList();
        }
    }

    @Override
    public void bindFrame(int res) {
        // Picasso's resize with height 0 scales the height to keep the image's aspect ratio, so
        // only the width comes from BitmapUtil, based on the stored content size and the
        // drawable's original size.
        Pair<Integer, Integer> imageSize = BitmapUtil.originalSizeOfImage(getContext().getResources(), res);
        Picasso.get()
                .load(res)
                .resize(BitmapUtil.getImageViewSizeBasedOnBitmapSize(new Pair<>(originContentWidth, originContentHeight), imageSize).first, 0)
                .into(foreground, new Callback() {
                    @Override
                    public void onSuccess() {
                        // On success the foreground holds the resized bitmap. Its pixel size
                        // becomes the layout size of the foreground and both sticker views, so
                        // sticker bounds line up with the frame.
                        Bitmap map = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
                        int width = map.getWidth();
                        int height = map.getHeight();
                        foreground.getLayoutParams().height = height;
                        foreground.getLayoutParams().width = width;
                        mStickerView.getLayoutParams().height = height;
                        mStickerView.getLayoutParams().width = width;
                        mBackView.getLayoutParams().height = height;
                        mBackView.getLayoutParams().width = width;
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the stack trace is printed and every view keeps its current
                        // size.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void bindImage(Uri uri) {
        // The image is decoded through BitmapUtil at 456 by 456 with its power-of-two sample size,
        // and the URI is stored on the sticker so later moves, filters and replacements keep it.
        BitmapSticker bitmapSticker = new BitmapSticker(getContext(), BitmapUtil.decodeBitmapFromUri(getContext(), uri, 456, 456, BitmapUtil.getInSampleSizePower2()));
        bitmapSticker.setDrawableUri(uri);
        mStickerView.addSticker(bitmapSticker);
        if (mEditingFrameAdapter instanceof EditingFrameAdapter) {
            ((EditingFrameAdapter) mEditingFrameAdapter).setUri(uri);
        }
    }

    @Override
    public void bindImage(List<Uri> uris) {
        // Stickers are added in list order, and the adapter is given each URI in turn, so it ends
        // with the last one. An empty list changes nothing.
        for (Uri uri : uris) {
            BitmapSticker bitmapSticker = new BitmapSticker(getContext(), BitmapUtil.decodeBitmapFromUri(getContext(), uri, 456, 456, BitmapUtil.getInSampleSizePower2()));
            bitmapSticker.setDrawableUri(uri);
            mStickerView.addSticker(bitmapSticker);
            if (mEditingFrameAdapter instanceof EditingFrameAdapter) {
                ((EditingFrameAdapter) mEditingFrameAdapter).setUri(uri);
            }

        }
    }

    @Override
    public void replaceImage(Bitmap bitmap) {
        // Only a current bitmap sticker is replaced. It keeps a copy of the old matrix and the old
        // URI, so the new bitmap takes the same position, scale and rotation. With no current
        // sticker, or a non-bitmap one, the call does nothing.
        Sticker sticker = mStickerView.getCurrentSticker();
        if (sticker != null && sticker instanceof BitmapSticker) {
            BitmapSticker newSticker = new BitmapSticker(getContext(), bitmap);
            Matrix store = new Matrix(sticker.getMatrix());
            newSticker.setMatrix(store);
            newSticker.setDrawableUri(sticker.getDrawableUri());
            mStickerView.replace(newSticker);
        }
    }

    @Override
    public void addSticker(DrawableSticker drawableSticker) {
        mStickerView.addSticker(drawableSticker);
    }

    @Override
    public void addSticker(TextDrawableSticker textDrawableSticker) {
        mStickerView.addSticker(textDrawableSticker);
    }

    @Override
    public void replaceSticker(TextDrawableSticker textDrawableSticker) {
        // Swaps the front view's current sticker for the given text sticker.
        mStickerView.replace(textDrawableSticker);
    }


    @Override
    public void notifyDatasetChanged() {
        // Reloads every item in the frame list, for example after frame data changes outside the
        // adapter.
        mEditingFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public View getImageContent() {
        // Only the front sticker view is returned; the back view and the foreground frame image
        // are separate views.
        return mStickerView;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the frame list is not showing. When it is showing, the press only
        // starts fading the list out and returns false.
        if (mListFrame.getVisibility() != View.VISIBLE) {
            return true;
        } else {
            hideFrameList();
            return false;
        }
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        // While the list is showing, a touch outside the list's on-screen bounds hides it. For
        // example, a list at screen position (0, 1500) that is 1080 by 300 pixels spans y 1500 to
        // 1800, so a touch at y 1400 fades it out. The event is only inspected here, never
        // consumed.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            float x = ev.getX();
            float y = ev.getY();
            int[] location = new int[2];
            mListFrame.getLocationOnScreen(location);
            RectF sRect = new RectF(location[0], location[1], location[0] + mListFrame.getWidth(), location[1] + mListFrame.getHeight());
            if (!sRect.contains(x, y)) {
                hideFrameList();
            }
        }
    }


    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        // Only frames of type 2 close the list; for other types the list stays open. Listeners get
        // the frame and its position in both cases.
        if (frame.getType() == 2)
            hideFrameList();
        for (FrameEditingView.Listener listener : getListeners()) {
            listener.onFrameItemSelected(frame, position);
        }
    }

    private void hideFrameList() {
        setFadeVisible(mListFrame, false);
    }

    private void showFrameList() {
        setFadeVisible(mListFrame, true);
    }

    public void setFadeVisible(View view, boolean visible) {
        // Cancelling first stops a fade still in progress, so a show can follow a hide without
        // waiting for it to finish.
        view.animate().cancel();
        if (visible) {
            // A show makes the view visible at alpha 0 and then animates it to 1.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setAlpha(1f);
                }
            });
        } else {
            // A hide fades to alpha 0. When the fade ends, the view is set to GONE and its alpha
            // is put back to 1.
            view.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setAlpha(1f);
                    view.setVisibility(View.GONE);
                }
            });
        }
    }


}
