/*
 * An RxJava mapping step that swaps an empty server response for one built locally. When the first
 * entry has no wallpapers, or there are no entries at all, it builds a single entry from the view
 * model's images. Otherwise the response passes through unchanged.
 */
package app.main.viewmodel.rx

import app.config.AdConfig
import com.dordario.girl.wallpapers.data.model.ListWallpapersModel
import com.dordario.girl.wallpapers.data.model.ServerInfoModel
import java.util.Locale
import io.reactivex.functions.Function

class ServerInfoFallback(private val viewModelHolder: WallpaperFetcher<*, *>) : Function<ServerInfoModel, ServerInfoModel> {

    override fun apply(res: ServerInfoModel): ServerInfoModel {
        // With no entries, firstOrNull() gives null and the elvis yields false, so the
        // serverInfo.isEmpty() check is what catches that case.
        return ((res.serverInfo.firstOrNull()?.wallpapers?.isEmpty() ?: false) || res.serverInfo.isEmpty()).takeIf { it }?.let {
            with(viewModelHolder.viewModel) {
                // fallbackListUsed lets this happen at most once per view model; later empty responses
                // pass through unchanged.
                if (!fallbackListUsed) {
                    fallbackListUsed = true
                    ServerInfoModel().apply {
                        serverInfo = arrayListOf(ListWallpapersModel().apply {
                            country = AdConfig.countryCode.toLowerCase(Locale.ENGLISH)
                            wallpapers = images
                            // The stored page id plus one, so a stored value of 4 gives "5".
                            // WallpaperListMapper later stores this back, because the entry
                            // carries the current country code.
                            pageId = (localStorage.defaultWallPageId + 1).toString()
                        })
                    }
                } else {
                    res
                }
            }
        } ?: res
    }
}
