/*
 * Checks by reflection that DrawableRes has exactly 112 public fields. Each field must equal the
 * id that the runtime finds for a drawable of that name in this package. Each field of
 * CompatDrawableRes must equal the DrawableRes field of the same name.
 */
package com.britetec.apps.jaapsahib;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import app.drawable.DrawableRes;
import app.drawable.compat.CompatDrawableRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DrawableResTest {

    @Test
    public void eachConstantIsTheIdOfItsDrawableAndBothTablesAgree() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Field[] fields = DrawableRes.class.getFields();
        // The count is fixed, so adding or removing a field fails here until the number is
        // changed.
        assertEquals(112, fields.length);
        for (Field field : fields) {
            // The field name is the failure message. getIdentifier returns 0 for a name with no
            // drawable, so such a field fails.
            assertEquals(field.getName(), resources.getIdentifier(field.getName(), "drawable",
                    "com.britetec.apps.jaapsahib"), field.getInt(null));
        }
        for (Field field : CompatDrawableRes.class.getFields()) {
            // getField throws NoSuchFieldException when CompatDrawableRes has a name that
            // DrawableRes lacks, which fails the test.
            assertEquals(field.getName(), DrawableRes.class.getField(field.getName()).getInt(null), field.getInt(null));
        }
    }
}
