/*
 * Writes a fully set TextEntity into a Parcel and rebuilds it through CREATOR, checking that text,
 * colour, size, style and typeface resource id all come back unchanged.
 */
package com.branenor.questionpourfille1.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;

import com.branenor.questionpourfille1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextEntityTest {
    @Test
    public void parcelKeepsTextColourSizeStyleAndTypeface() {
        TextEntity entity = new TextEntity();
        entity.setText("Bonjour ma fille");
        entity.setTextColor(Color.RED);
        entity.setTextSize(40);
        entity.setStyle(Typeface.BOLD_ITALIC);
        entity.setTypeface(R.font.font2);
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        // Rewinds to the start: writing leaves the position at the end, where reading would find
        // no data.
        parcel.setDataPosition(0);
        TextEntity copy = TextEntity.CREATOR.createFromParcel(parcel);
        assertEquals("Bonjour ma fille", copy.getText());
        assertEquals(Color.RED, copy.getTextColor());
        assertEquals(40, copy.getTextSize());
        assertEquals(Typeface.BOLD_ITALIC, copy.getStyle());
        assertEquals(R.font.font2, copy.getTypeface());
    }
}
