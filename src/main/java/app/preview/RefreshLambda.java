package app.preview;

public final class RefreshLambda extends i.z.c.j implements i.z.b.a<i.s_2> {
    public final LoadWallpaperLambda owner;

    public RefreshLambda(LoadWallpaperLambda loadWallpaperLambda) {
        super(0);
        this.owner = loadWallpaperLambda;
    }

    /**
     * Refreshes the fragment that owns the loading lambda.
     */
    @Override
    public Object b() {
        this.owner.owner.refresh();
        return i.s_2.a;
    }
}
