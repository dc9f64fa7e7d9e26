package tabs;

/** Stand-in for the custom tab's colour parameters of the app's build (not served here). */
public final class ToolbarParams {
    public Integer toolbarColor;
}
