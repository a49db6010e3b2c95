/*
 * Maps a server response to a flat wallpaper list. It keeps the entries whose country equals the
 * current or the default country code, both lowercased. It advances the stored page id and
 * concatenates the wallpapers of all kept entries in response order.
 */
package app.main.viewmodel.rx

import app.config.AdConfig
import com.dordario.girl.wallpapers.data.model.ServerInfoModel
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel
import java.util.ArrayList
import java.util.Locale
import io.reactivex.functions.Function

class WallpaperListMapper(private val viewModel: MainFragmentViewModel) : Function<ServerInfoModel, List<WallpaperModel>> {

    override fun apply(res: ServerInfoModel) = res.run {
        val country = AdConfig.countryCode.toLowerCase(Locale.ENGLISH)
        val vnCountry = AdConfig.defaultCountryCode.toLowerCase(Locale.ENGLISH)
        val matching = serverInfo.filter {
            it.country == country || it.country == vnCountry
        }
        matching.firstOrNull()?.pageId.let {
            // A numeric pageId on the first kept entry is stored as is. When that pageId is
            // missing or not numeric, the stored id goes up by one, so 7 becomes 8.
            viewModel.localStorage.defaultWallPageId = it?.toIntOrNull() ?: viewModel.localStorage.defaultWallPageId + 1
        }
        // Wallpapers from every matching entry in order (the videos come in through interleaveAds).
        arrayListOf<WallpaperModel>().apply {
            addAll(ArrayList<WallpaperModel>().apply {
                matching.forEach { addAll(it.wallpapers) }
            })
        }
    }
}
