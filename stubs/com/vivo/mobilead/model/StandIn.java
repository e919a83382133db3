package com.vivo.mobilead.model;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: what its ads share. Loads answer on the main looper after LOAD_MS;
 * views are solid placeholders.
 */
public class StandIn {
	public static final long LOAD_MS = 1000;
	/** Set by VivoAdManager.init. */
	public static String appId;

	public static void later(Runnable action, long delayMs){
		new Handler(Looper.getMainLooper()).postDelayed(action, delayMs);
	}

	/**
	 * Answers a load: onLoaded, or onFailed with the reason when the SDK is not initialised or posId is
	 * empty. Returns whether the ad loads.
	 */
	public static boolean load(String posId, Runnable onLoaded, Consumer<String> onFailed){
		String refusal = appId == null ? "VivoAdManager not initialised"
				: posId == null || posId.isEmpty() ? "empty position id" : null;
		later(refusal == null ? onLoaded : () -> onFailed.accept(refusal), LOAD_MS);
		return refusal == null;
	}

	/**
	 * A solid panel with a line of white text each.
	 */
	public static LinearLayout panel(Context context, int color, String... texts){
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(color);
		panel.setPadding(24, 24, 24, 24);
		for(String text : texts){
			TextView line = new TextView(context);
			line.setText(text);
			line.setTextColor(Color.WHITE);
			panel.addView(line);
		}
		return panel;
	}

	public static void button(ViewGroup panel, String word, Runnable action){
		Button button = new Button(panel.getContext());
		button.setText(word);
		button.setOnClickListener(v -> action.run());
		panel.addView(button);
	}

	public static Dialog dialog(Context context, View content){
		Dialog dialog = new Dialog(context);
		dialog.setContentView(content);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
