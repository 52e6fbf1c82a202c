/*
 * AndroidAnnotations subclass that callers launch in place of BLECorePenSearchActivity. During the
 * base onCreate it installs its own OnViewChangedNotifier, and each setContentView overload then
 * tells that notifier the views changed. intent returns the builder used to start this screen, for
 * example with startForResult(1).
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BLECorePenSearchActivity_ extends BLECorePenSearchActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static BLECorePenSearchIntentBuilder_ intent(Context context) {
        return new BLECorePenSearchIntentBuilder_(context);
    }

    /**
     * Nothing is injected, so there is no setup to do before the base onCreate.
     */
    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only the base onCreate. The previous notifier is restored
        // afterwards, so registrations made during creation belong to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView so the view hierarchy already exists
        // when listeners look up views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
