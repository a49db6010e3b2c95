/*
 * HiltBaseEditorFragment casts its generated component to this interface to inject EditorFragment.
 */
package app.wallpaper.editor;

public interface EditorInjector {
    void inject(EditorFragment fragment);
}
