// Stand-in for the ad SDK's media content wrapper.
package a3;

public final class MediaContentWrapper {
    public final Object content;

    public MediaContentWrapper(Object content) {
        this.content = content;
    }
}
