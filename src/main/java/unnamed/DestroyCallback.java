package unnamed;

/** Told when the hosting screen is destroyed, so that its view lets go of what it holds. */
public interface DestroyCallback {
    void onDestroy();
}
