// Stand-in for JetpackMvvm's EventLiveData (me.hgj.jetpackmvvm, library not served; it is an UnPeekLiveData): only the members the app calls.
package me.hgj.jetpackmvvm.callback.livedata.event;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for events: an observer gets each value set after it was registered, once, and never a
 * value that was set before it came ("unpeek").
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    private int version;

    /** Observes for the fragment's view while it has one, else for the fragment. */
    public void observeInFragment(@NonNull Fragment fragment, @NonNull Observer<? super T> observer) {
        LifecycleOwner owner = fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
        observe(owner, fresh(observer));
    }

    public void observeInActivity(@NonNull AppCompatActivity activity, @NonNull Observer<? super T> observer) {
        observe(activity, fresh(observer));
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    private Observer<T> fresh(Observer<? super T> observer) {
        final int registeredAt = version;
        return new Observer<T>() {
            private int seen = registeredAt;

            @Override
            public void onChanged(T value) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        };
    }
}
