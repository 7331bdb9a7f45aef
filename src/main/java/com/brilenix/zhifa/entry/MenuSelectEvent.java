package com.brilenix.zhifa.entry;

/**
 * An EventBus event: a choice (id says which list it came from: keyword, issueMenu, city...) and
 * the chosen menu, name or value.
 */
public class MenuSelectEvent {

    private String id;
    private String menu;

    /**
     * Both values are kept as given, nulls included. They cannot change afterwards.
     */
    public MenuSelectEvent(String id, String menu) {
        this.id = id;
        this.menu = menu;
    }

    public String getId() {
        return id;
    }

    public String getMenu() {
        return menu;
    }
}
