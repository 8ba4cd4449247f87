/*
 * Returns a new ProfileFragment_ViewBinding for the fragment and source, and that binding object
 * serves as the Unbinder.
 */
package kg.beemobile.smarter.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
    @Override
    public Unbinder bind(Finder finder, final ProfileFragment target, Object source) {
        return new ProfileFragment_ViewBinding<>(target, finder, source);
    }
}
