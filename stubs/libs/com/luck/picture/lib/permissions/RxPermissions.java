// Stands in for PictureSelector 2.x's bundled RxPermissions: emits each permission as the Activity holds it.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only reads the grants the Activity already holds. Unlike RxPermissions, it never asks the
     * user, so a missing permission stays denied.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(name -> new Permission(name,
                activity.checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED));
    }
}
