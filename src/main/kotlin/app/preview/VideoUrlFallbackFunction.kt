/*
 * Requests the constructor wallpaper's video URL and, if that request errors, the same URL with
 * the configured video storage text replaced by the best download storage.
 */
package app.preview

import app.config.AdConfig
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.ui.details.DetailViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

class VideoUrlFallbackFunction(
    private val viewModel: DetailViewModel,
    private val wallpaper: WallpaperModel
) : Function<WallpaperModel, Single<*>> {
    /**
     * wallpaperModel is ignored; the URL comes from the constructor's wallpaper.
     */
    override fun apply(wallpaperModel: WallpaperModel): Single<*> {
        val originalUrl = wallpaper.toUrl(false, true, true)
        val localStorage = viewModel.storage.bestStorageDownload
        // With no best storage the fallback equals the original, so the failed URL is simply
        // requested a second time; replace is case-sensitive and swaps every occurrence.
        val fallbackUrl = if (localStorage != null) {
            originalUrl.replace(AdConfig.config.videoStorage, localStorage, false)
        } else originalUrl
        
        val primaryCall = viewModel.apiClient.fetchRawResponse(originalUrl)
        val fallbackCall = viewModel.apiClient.fetchRawResponse(fallbackUrl)
        
        return primaryCall.onErrorResumeNext(fallbackCall)
    }
}
