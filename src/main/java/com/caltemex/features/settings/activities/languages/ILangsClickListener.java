package com.caltemex.features.settings.activities.languages;

import com.caltemex.global.models.Locale;

/**
 * Choice of one of the languages the university offers.
 */
public interface ILangsClickListener {

    void selectLang(Locale locale);
}
