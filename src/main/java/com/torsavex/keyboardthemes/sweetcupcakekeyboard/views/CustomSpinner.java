/*
 * Wraps the adapter given to this spinner in a dynamic proxy so that getView calls with a negative
 * position return a prompt view, while every other adapter call reaches the real adapter. After
 * installing the proxy, setAdapter uses reflection to set the AdapterView selection to
 * INVALID_POSITION, so the spinner starts on that negative prompt position.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class CustomSpinner extends Spinner {
    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The proxy is installed first, so the spinner's own view requests already pass through
     * SpinnerAdapterProxy.invoke.
     */
    @Override
    public void setAdapter(SpinnerAdapter orig) {
        super.setAdapter(newProxy(orig));

        // Reset the selection to INVALID_POSITION so that the prompt is shown instead of the first item.
        try {
            // This must come after super.setAdapter, because the selection that call leaves behind
            // is what gets overwritten here.
            Method m1 = AdapterView.class.getDeclaredMethod(
                    "setNextSelectedPositionInt", int.class);

            m1.setAccessible(true);
            m1.invoke(this, AdapterView.INVALID_POSITION);

            Method m2 = AdapterView.class.getDeclaredMethod(
                    "setSelectedPositionInt", int.class);

            m2.setAccessible(true);
            m2.invoke(this, AdapterView.INVALID_POSITION);
        } catch (Exception e) {
            // If either private method cannot be found or invoked, setAdapter fails with this
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * The proxy implements only the SpinnerAdapter interface and is created in the wrapped
     * adapter's class loader.
     */
    protected SpinnerAdapter newProxy(SpinnerAdapter obj) {
        return (SpinnerAdapter) Proxy.newProxyInstance(
                obj.getClass().getClassLoader(),
                new Class[]{SpinnerAdapter.class},
                new SpinnerAdapterProxy(this, obj));
    }

    /**
     * Routes calls made on the proxy: prompt-position getView calls are answered locally, and all
     * other calls are forwarded to the wrapped adapter.
     */
    public static class SpinnerAdapterProxy implements InvocationHandler {
        final CustomSpinner spinner;
        protected SpinnerAdapter adapter;
        /**
         * Resolved once in the constructor, so that invoke can recognise getView with an equals
         * check.
         */
        protected Method getViewMethod;

        protected SpinnerAdapterProxy(CustomSpinner spinner, SpinnerAdapter adapter) {
            this.spinner = spinner;
            this.adapter = adapter;
            try {
                this.getViewMethod = SpinnerAdapter.class.getMethod(
                        "getView", Integer.TYPE, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * For example, getView(-1, v, parent) returns the inflated prompt, while getView(2, v,
         * parent) and getCount() are forwarded to adapter.
         */
        public Object invoke(Object proxy, Method m, Object[] args)
                throws Throwable {
            try {
                // The && short-circuits, so args[0] is read only for getView; for methods without
                // arguments, args may be null.
                return m.equals(getViewMethod) && ((Integer) (args[0])) < 0
                        ? getView((Integer) (args[0]), (View) args[1], (ViewGroup) args[2])
                        : (m.invoke(adapter, args));
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so that callers see the adapter's own exception.
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Any negative position builds the prompt from the spinner's context and its current
         * getPrompt text.
         */
        protected View getView(int position, View convertView, ViewGroup parent) {
            View v;
            if (position < 0)  // This is 'prompt' position.
            {
                final LayoutInflater te = (LayoutInflater)spinner.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // convertView is ignored here, so a new prompt TextView is inflated on each call.
                TextView tv = (TextView) te.inflate(R.layout.spinner_prompt, parent, false);
                tv.setText(spinner.getPrompt());
                v = tv;
            } else {
                v = adapter.getView(position, convertView, parent);
            }
            return v;
        }
    }
}
