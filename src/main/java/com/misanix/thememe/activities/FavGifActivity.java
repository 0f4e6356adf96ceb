package com.misanix.thememe.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.content.FavouriteFragment;

public final class FavGifActivity extends AppCompatActivity {

    /**
     * Companion has no members; its byte constructor only calls the private one.
     */
    public static final FavGifActivity.Companion companion = new FavGifActivity.Companion((byte) 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_gif);
        // FavouriteFragment is placed in favGifFrameLayout, which activity_fav_gif must contain. A
        // recreated activity gets the restored one back.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.favGifFrameLayout, new FavouriteFragment())
                .commit();
        ActionBar actionBar = getDelegate().getSupportActionBar();
        // The title is set only when getSupportActionBar() returns an action bar; with null it is skipped.
        if (actionBar != null) {
            actionBar.setTitle("Favourites");
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
