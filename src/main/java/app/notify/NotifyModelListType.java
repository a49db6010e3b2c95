package app.notify;

import com.dordario.girl.wallpapers.data.model.NotifyModel;

import java.util.List;

// Type token for List<? extends NotifyModel>
public final class NotifyModelListType extends com.google.gson.reflect.TypeToken<List<? extends NotifyModel>> {
    /**
     * The subclass records List<? extends NotifyModel> as its generic superclass, which erasure
     * would otherwise drop.
     */
    public NotifyModelListType() {
    }
}
