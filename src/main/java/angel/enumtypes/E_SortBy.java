package angel.enumtypes;

/**
 * Ordinals are persisted by TwitchParameters, so keep this constant order.
 */
public enum E_SortBy {
    Name,
    // list is sorted so invalid numbers are the top of list.
    InvalidFirst,
    // list is sorted so selected number are the top of list.
    SelectedFirst
}
