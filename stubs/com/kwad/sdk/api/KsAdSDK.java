// Stand-in for the KS SDK (com.kwad.sdk.api, not served, not rebuilt): its drama content page, which lists
// the platform's dramas in the theme mode set last (10000 the night theme, any other mode the day theme).
// The dramas come from the same content platform as the drama SDK stand-in's (DPSdk: the backend
// stand-in), so the page fills once that SDK has started. Written from the app's calls, only what they use.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

public final class KsAdSDK {
    public static final int THEME_NIGHT = 10000;
    private static int themeMode;

    private KsAdSDK() {}

    public static void setThemeMode(int mode) {
        themeMode = mode;
    }

    /** The content page of scene (the stand-in has one kind of page), in the theme mode set last. */
    public static Fragment loadContentPage(KsScene scene) {
        ContentPage page = new ContentPage();
        Bundle args = new Bundle();
        args.putInt("theme_mode", themeMode);
        page.setArguments(args);
        return page;
    }

    /** The page: a title line, then a row per drama (its title and episodes). */
    public static class ContentPage extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            boolean night = requireArguments().getInt("theme_mode") == THEME_NIGHT;
            LinearLayout rows = new LinearLayout(requireContext());
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
            rows.addView(row("快手剧场 · " + (night ? "夜间" : "日间"), night));
            DPSdk.factory().requestAllDrama(1, 20, true, new IDPWidgetFactory.DramaCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (getView() != null) rows.addView(row(msg, night));
                }

                @Override
                public void onSuccess(List<DPDrama> dramas, Map<String, Object> extra) {
                    if (getView() == null) return;
                    for (DPDrama drama : dramas) rows.addView(row(drama.title + "  全" + drama.total + "集", night));
                }
            });
            ScrollView page = new ScrollView(requireContext());
            page.addView(rows);
            return page;
        }

        private TextView row(String text, boolean night) {
            TextView row = new TextView(requireContext());
            row.setText(text);
            row.setTextSize(16);
            row.setTextColor(night ? Color.WHITE : Color.BLACK);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            return row;
        }
    }
}
