package app.events;

/** An item ItemFactory creates. */
public interface Item {
}
