package app.events;

/** The payload ItemFactory creates an Item from. */
public interface ItemSource {
}
