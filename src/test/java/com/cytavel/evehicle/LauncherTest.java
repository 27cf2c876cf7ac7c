/*
 * Robolectric test that starts the stub server, opens the launcher and waits for the rent price to
 * fill in. It then checks the home fragment, the rent and buy prices and the three tags. Finally
 * it draws the window into a bitmap and saves it as a PNG; native graphics mode lets that drawing
 * produce real pixels.
 */
package com.cytavel.evehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytavel.evehicle.business.main.EVehicleMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher shows the home tab with the stub server's tags and prices, and writes a
 * picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherShowsHomeTab() throws Exception {
        TestSupport.startServer();
        final EVehicleLauncherActivity activity = Robolectric.setupActivity(EVehicleLauncherActivity.class);
        final TextView rentPrice = activity.findViewById(R.id.tv_rent_new_price);
        TestSupport.waitFor(() -> rentPrice.getText().length() > 0);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof EVehicleMainFragment);
        assertEquals("￥199/月", rentPrice.getText().toString());
        assertEquals("￥2999/台", ((TextView) activity.findViewById(R.id.tv_buy_new_price)).getText().toString());
        RecyclerView tags = activity.findViewById(R.id.recycler_view);
        assertEquals(3, tags.getAdapter().getItemCount());

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setupActivity having laid
        // out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. If target does not exist,
        // FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
