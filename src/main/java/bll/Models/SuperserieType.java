/*
 * Superseries labels for a CalendarDay, with None for a day that has none. Without
 * @SerializedName, Gson maps these by constant name.
 */
package bll.Models;

public enum SuperserieType {
    None,
    A,
    B,
    C,
    D
}
