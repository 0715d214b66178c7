/*
 * Inflates the custom-background layout and connects its add button to openBackgrounds. The base
 * openBackgrounds is empty, so the button does nothing unless a subclass overrides that method to
 * supply the action.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;

public class BaseCustomBackgroundPage extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.custom_themebase_page, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Button addButton = (Button) view.findViewById(R.id.btn_add_background);
		addButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				openBackgrounds();
			}
		});
	}
		
	/**
	 * Empty hook called on every add-button click; a subclass must override it for the click to
	 * have an effect.
	 */
	protected void openBackgrounds() {

	}
}
