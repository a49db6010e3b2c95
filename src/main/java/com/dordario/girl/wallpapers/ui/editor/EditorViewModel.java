package com.dordario.girl.wallpapers.ui.editor;

import app.ui.viewmodel.BaseViewModel;
import app.data.prefs.AppSettings;

public final class EditorViewModel extends BaseViewModel {
   public String query;
   public final AppSettings storage;

   public EditorViewModel(AppSettings storage) {
      super();
      this.storage = storage;
      // The query starts empty, never null.
      this.query = "";
   }
}
