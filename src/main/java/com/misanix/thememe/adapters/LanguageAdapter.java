/*
 * Shows a list of SelectLanguageModel entries, each row's label given one shared pulsing scale
 * animation and its background a colour picked by position. Clicks on a row's background look up
 * the entry at the holder's current position in langs and pass it to the
 * OnLanguageSelectedListener given to the constructor. Binding indexes a three-entry colour array
 * by position, so rows bind only for positions 0 to 2.
 */
package com.misanix.thememe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.model.SelectLanguageModel;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * Colour resource ids rather than colour values; each is resolved with ContextCompat.getColor
     * when a row is bound.
     */
    private final int[] colors;
    private final Context context;
    /**
     * Package-private so the holder's click listener reads the same list the adapter binds from.
     */
    final List<SelectLanguageModel> langs;
    private final OnLanguageSelectedListener listener;
    /**
     * A single ScaleAnimation instance is built once and handed to every bound label.
     */
    private final ScaleAnimation animation;

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(SelectLanguageModel selectLanguage);
    }

    public LanguageAdapter(Context context, List<SelectLanguageModel> langs, OnLanguageSelectedListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(langs, "langs");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.langs = langs;
        this.listener = listener;
        // Scales from 70% to full size around the view's own centre; pivots are relative to self,
        // with pivot 0.5.
        this.animation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Position 0 gets select_color_1, 1 gets select_color_2, 2 gets select_color_3; position 3
        // would fall outside the array.
        this.colors = new int[]{
                R.color.select_color_1,
                R.color.select_color_2,
                R.color.select_color_3
        };
        // One-second pulses repeat without end and reverse each cycle, so the label
        // grows and then shrinks back.
        this.animation.setDuration(1000L);
        this.animation.setRepeatCount(ScaleAnimation.INFINITE);
        this.animation.setRepeatMode(ScaleAnimation.REVERSE);
        // The accelerate interpolator makes each pass start slowly and speed up toward its end.
        this.animation.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_select_language, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The holder receives the listener and the adapter so a click can resolve and report the
        // entry without the holder storing it.
        return new LanguageViewHolder(view, this.listener, this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be a valid index into langs; the row count comes from langs.size().
        SelectLanguageModel language = this.langs.get(position);
        TextView langView = holder.langView;
        Intrinsics.checkNotNullExpressionValue(langView, "holder.langTv");
        langView.setText(language.langDisplayMsg);
        langView = holder.langView;
        Intrinsics.checkNotNullExpressionValue(langView, "holder.langTv");
        // The same animation object is attached on every bind, including to recycled labels.
        langView.setAnimation(this.animation);
        // ContextCompat.getColor turns the resource id into a colour int that setBackgroundColor
        // needs.
        holder.itemBackground.setBackgroundColor(ContextCompat.getColor(this.context, this.colors[position]));
    }

    @Override
    public final int getItemCount() {
        return this.langs.size();
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        final TextView langView;
        final RelativeLayout itemBackground;

        public LanguageViewHolder(View view, OnLanguageSelectedListener listener, LanguageAdapter adapter) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(listener, "listener");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.langView = (TextView) view.findViewById(R.id.tv_language);
            this.itemBackground = (RelativeLayout) view.findViewById(R.id.rl_select_item_back);
            // The whole background layout is the click target, not just the label text.
            this.itemBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    LanguageViewHolder holder = LanguageViewHolder.this;
                    // A click while the holder has no position (-1, mid-layout) is dropped.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read again here rather than cached, so the entry matches the
                    // row as it stands at click time.
                    SelectLanguageModel lang = adapter.langs.get(holder.getAdapterPosition());
                    listener.onLanguageSelected(lang);
                }
            });
        }
    }
}
