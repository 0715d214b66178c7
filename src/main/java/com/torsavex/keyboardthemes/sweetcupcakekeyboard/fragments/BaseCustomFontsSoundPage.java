/*
 * Inflates the fonts-and-sounds layout and connects its add button to openFontsSounds. The base
 * openFontsSounds is empty, so the button does nothing unless a subclass overrides that method.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;

public class BaseCustomFontsSoundPage extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.custom_fontssound_page, parent, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Looks up the same id as the background page, so custom_fontssound_page must contain a
		// Button with id btn_add_background.
		Button addButton = (Button) view.findViewById(R.id.btn_add_background);
		addButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				openFontsSounds();
			}
		});
	}

	
	protected void openFontsSounds() {
		
	}
}
