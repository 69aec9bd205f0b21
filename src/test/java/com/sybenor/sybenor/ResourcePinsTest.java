/*
 * Checks by reflection that the listed hand-written R classes agree with the resource table the
 * tests run with. Each static int field of each nested type class must resolve, through the app's
 * Resources, to an entry with the same type name and field name. Mismatches are gathered and
 * reported together. A second test inflates a layout through one of these R classes to show that
 * its ids reach real views.
 */
package com.sybenor.sybenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sybelio.library.views.CustomProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first commit's hand-written R classes must name the same resources as the table aapt builds
 * from src/main/res (res/values/public.xml pins them).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

    /**
     * Each class is read through its nested classes, one for each resource type such as layout or
     * id.
     */
    private static final Class<?>[] FIRST_COMMIT_R = {
            com.sybelio.library.live.R.class,
            com.sybelio.library.checknetwork.R.class,
            com.sybelio.library.recordengine.R.class,
            com.sybelio.zalrerex.library.R.class,
            com.sybelio.mix.library.R.class,
            com.sybelio.multidex.library.R.class,
            com.sybelio.audio.transcode.R.class,
    };

    /** aapt1 requires attr to be the table's first type, so attr and anim (0x7f04, 0x7f01 there) can't be pinned. */
    private static final List<String> UNPINNABLE = Arrays.asList("attr", "anim", "styleable");

    @Test
    public void everyResourceOfAFirstCommitRKeepsItsNumber() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (Class<?> r : FIRST_COMMIT_R) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // Types whose numbers can't be pinned are skipped, as are fields that are not
                // static ints.
                if (UNPINNABLE.contains(type.getSimpleName())) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                        continue;
                    }
                    int id = field.getInt(null);
                    // These stay null when the id resolves to nothing, so such a field is reported
                    // as null/null.
                    String name = null;
                    String typeName = null;
                    try {
                        // Entry names with dots appear in R with underscores, so the name is
                        // converted before the comparison.
                        name = res.getResourceEntryName(id).replace('.', '_');
                        typeName = res.getResourceTypeName(id);
                    } catch (Resources.NotFoundException ignored) {
                    }
                    if (!field.getName().equals(name) || !type.getSimpleName().equals(typeName)) {
                        wrong.add(r.getName() + "." + type.getSimpleName() + "." + field.getName()
                                + " = 0x" + Integer.toHexString(id) + " is " + typeName + "/" + name);
                    }
                    checked++;
                }
            }
        }
        // Guards against a pass that checked nothing because reflection found no fields.
        assertTrue("nothing checked", checked > 2000);
        // The failure message lists every mismatch, one per line.
        assertEquals(String.join("\n", wrong), 0, wrong.size());
    }

    @Test
    public void layoutInflatesThroughAFirstCommitR() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(com.sybelio.library.checknetwork.R.layout.network_check_network_item, null);
        assertTrue(row.findViewById(com.sybelio.library.checknetwork.R.id.network_check_name) instanceof TextView);
        // The progress bar id must inflate to the library's CustomProgressBar, so both the layout
        // and its custom view class resolve.
        assertTrue(row.findViewById(com.sybelio.library.checknetwork.R.id.network_check_loading_view_progressBar)
                instanceof CustomProgressBar);
    }
}
