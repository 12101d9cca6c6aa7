/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent for the app's own package, so
 * whichever activity the manifest marks is built, with the same launch intent. It waits until the
 * home RecyclerView has items and laid-out rows, prints each book's title and author, then lays
 * out and draws the whole window at 1080×1920 into a bitmap saved as PNG. The server is stopped in
 * finally even when a step fails.
 */
package com.nortazo.soshuba;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortazo.soshuba.logic.model.BookBO;
import com.nortazo.soshuba.ui.adapter.BookListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

/**
 * The README's start: runs the app as Android starts it (Application and launcher activity from the
 * manifest) against the backend stand-in, prints the home list and writes target/screen.png.
 * Not part of the normal test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = TestSupport.startBackend();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            // If the manifest declares no launcher activity, info is null and the next line
            // throws.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(pkg, info.activityInfo.name);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recommend_recycler_view);
            // Both counts are checked: the adapter can hold books before the RecyclerView has laid
            // out any rows.
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
            System.out.println("Started " + activity.getClass().getName() + "; the home list shows "
                    + list.getAdapter().getItemCount() + " books:");
            for (BookBO book : ((BookListAdapter) list.getAdapter()).getList()) {
                System.out.println("  " + book.getTitle() + " / " + book.getAuthor());
            }

            View decor = activity.getWindow().getDecorView();
            // Exact measure specs force a 1080×1920 layout, matching the bitmap size.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // The class's NATIVE graphics mode makes this draw real pixels into the bitmap.
            decor.draw(new android.graphics.Canvas(bitmap));
            // The path is relative to the working directory, so target must already exist there or
            // the stream cannot be opened.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
