// Small working replacement for the RxPermissions library (its API as called here is not served):
// checks each permission and asks for the missing ones through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One Permission per name, in order. Names already granted before the first missing one are
     * emitted at once; the rest follow the user's answer.
     */
    public Observable<Permission> requestEach(String... names) {
        return Observable.create(emitter -> {
            int i = 0;
            while (i < names.length && granted(names[i])) {
                emitter.onNext(new Permission(names[i++], true, false));
            }
            if (i == names.length) {
                emitter.onComplete();
                return;
            }
            List<String> ask = new ArrayList<>();
            for (int j = i; j < names.length; j++) {
                if (!granted(names[j])) ask.add(names[j]);
            }
            RequestFragment fragment = new RequestFragment();
            fragment.names = names;
            fragment.from = i;
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
            fragment.requestPermissions(ask.toArray(new String[0]), 42);
        });
    }

    private boolean granted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    public static class RequestFragment extends Fragment {
        String[] names;
        int from;
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> asked = new ArrayList<>();
            for (String p : permissions) asked.add(p);
            for (int i = from; i < names.length; i++) {
                int k = asked.indexOf(names[i]);
                boolean ok = k < 0 ? ContextCompat.checkSelfPermission(requireContext(), names[i]) == PackageManager.PERMISSION_GRANTED
                        : grantResults[k] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(names[i], ok, !ok && shouldShowRequestPermissionRationale(names[i])));
            }
            emitter.onComplete();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
