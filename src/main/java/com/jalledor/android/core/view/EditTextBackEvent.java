/*
 * An EditText that reports a released back key to a registered listener, together with its current
 * text, before the input method handles it.
 */
package com.jalledor.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBackEvent extends AppCompatEditText {
	
	private EditTextImeBackListener imeBackListener;
	
	public EditTextBackEvent(Context _context, AttributeSet attrs) {
		super(_context, attrs);
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the key release is reported, so one press calls the listener once; with no listener
		// set, nothing is reported.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) &&
		    (event.getAction() == KeyEvent.ACTION_UP) &&
		    (imeBackListener != null)) {
			
			imeBackListener.onImeBack(this, this.getText().toString());
		}
		
		return super.dispatchKeyEvent(event);
	}
	
	public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
		imeBackListener = listener;
	}
	
	public interface EditTextImeBackListener {
		void onImeBack(EditTextBackEvent ctrl, String text);
	}
}
