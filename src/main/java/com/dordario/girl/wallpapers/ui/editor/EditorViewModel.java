package com.dordario.girl.wallpapers.ui.editor;

import android.net.Uri;

import app.ui.viewmodel.BaseViewModel;
import app.data.prefs.AppSettings;
import app.wallpaper.editor.EditorCompletionAction;
import app.wallpaper.editor.LoadingStateSubscriber;
import app.wallpaper.editor.WallpaperSetErrorHandler;
import app.wallpaper.editor.WallpaperSetResultHandler;
import app.wallpaper.editor.WallpaperUriApplier;
import c.a.a.a.wallpaper.WallpaperSetter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class EditorViewModel extends BaseViewModel {
   public String query;
   public final AppSettings storage;

   public EditorViewModel(AppSettings storage) {
      super();
      this.storage = storage;
      // The query starts empty, never null.
      this.query = "";
   }

   /**
    * Decodes the image at display size and sets it on the target screens off the main thread;
    * the result handlers publish the message and show the interstitial.
    */
   public final void setWallpaper(Uri uri, WallpaperSetter.WallpaperTarget target) {
      disposables.add(Single.just(uri).map(new WallpaperUriApplier<Uri, Boolean>(target))
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .doOnSubscribe(new LoadingStateSubscriber<>(this)).doFinally(new EditorCompletionAction(this))
              .subscribe(new WallpaperSetResultHandler<>(this, target), new WallpaperSetErrorHandler<>(this)));
   }
}
