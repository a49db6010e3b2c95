package c.a.a.a.ads

/** The name WallpaperAdapter imports AdManager's placements under. */
typealias AdPlacement = AdManager.AdPlacement
