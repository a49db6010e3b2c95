/*
 * Final consumer of the config chain. A model with common info sets the saved flag and marks the
 * config as loaded in the global AppConfig. It then refreshes the API endpoints and posts true to
 * the result live data. A model without common info triggers a retry.
 */
package app.wallpaper.main;

import app.config.AppConfig;
import app.config.ApiConstants.ApiEndpoints;

import com.dordario.girl.wallpapers.data.model.CommonInfo;
import com.dordario.girl.wallpapers.data.model.ConfigModel;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Consumer;

/**
 * Applies the loaded config model. A common-info block is stored and the result published;
 * otherwise {@link MainViewModel#onRetry()} is called.
 */
public final class ConfigResultConsumer<T> implements Consumer<ConfigModel> {

    public final MainViewModel viewModel;

    public ConfigResultConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ConfigModel config) {
        MainViewModel viewModel = this.viewModel;
        CommonInfo commonInfo = config.getCommonInfo();
        if (commonInfo != null) {
            viewModel.hasSavedFlag = true;
            AppConfig.commonInfo = commonInfo;
            AppConfig.configLoaded = true;
            ApiEndpoints.INSTANCE.refresh();
            // postValue is used rather than setValue, so this consumer may run off the main
            // thread.
            viewModel.resultLiveData.postValue(Boolean.TRUE);
            return;
        }
        viewModel.onRetry();
    }
}
