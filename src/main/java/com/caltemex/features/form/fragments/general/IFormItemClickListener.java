package com.caltemex.features.form.fragments.general;

import com.caltemex.global.models.Content;

/**
 * Click on a form of the forms list.
 */
public interface IFormItemClickListener {

    void onClickFormItem(Content itemValue);
}
