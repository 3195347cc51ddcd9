package app.events;

/** Creates an {@link Item} from an {@link ItemSource}. */
public interface ItemFactory {
    /**
     * Nothing here fixes whether each call builds a new Item or reuses one.
     */
    Item create(ItemSource payload);
}
