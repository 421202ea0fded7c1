package net.cyritro.dynsymposium.ui.fragments.events.interfaces;

import java.util.List;

/**
 * A page of the events screen that its search box and filter chips act on: the submitted text and
 * the names of the enabled category and type chips.
 */
public interface SymISearchListener {

    void onSearch(String text);

    void onChangeCategoriesSelected(List<String> categories);

    void onChangeTypesSelected(List<String> types);
}
