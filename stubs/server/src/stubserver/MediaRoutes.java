/*
 * Stand-in for the app's server (not the real one), media paths: the images of an image source
 * (image viewer and album), from data/media.json. The media files themselves are served from
 * data/media by StubServer.
 */
package stubserver;

import org.json.JSONObject;

final class MediaRoutes {

    static void register(StubServer s) throws Exception {
        JSONObject sources = new JSONObject(s.read("media.json")).getJSONObject("imageSources");
        s.route("/content/ImageList", q -> {
            JSONObject source = sources.optJSONObject(q.getOrDefault("SourceID", ""));
            if (source == null) {
                throw new IllegalArgumentException("No such image source: " + q.get("SourceID"));
            }
            return StubServer.ok(new JSONObject(source.toString()));
        });
    }
}
