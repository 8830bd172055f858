package com.eltadex.shopifyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltadex.shopifyapp.productlistingsection.ProductListing;
import com.eltadex.shopifyapp.productviewsection.ProductView;
import com.eltadex.shopifyapp.searchsection.AutoSearch;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the screen that -Did=, -DcatID= or -Dsearch= chooses, prints its texts and saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Shop.start();
        String category = System.getProperty("catID"), search = System.getProperty("search");
        Class<? extends Activity> screen = category != null ? ProductListing.class : search != null ? AutoSearch.class : ProductView.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("catID", category);
        if (screen == ProductView.class) intent.putExtra("id", System.getProperty("id", "p1"));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (search != null) ((EditText) activity.findViewById(R.id.search)).setText(search);
        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            window.draw(new Canvas(picture)); // lets the images' fade-in run its course
        }
        print(window);
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
