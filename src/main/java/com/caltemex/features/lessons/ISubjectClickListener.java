package com.caltemex.features.lessons;

import com.caltemex.network.responses.Subject;

/**
 * Click on a subject of the lessons list.
 */
public interface ISubjectClickListener {

    void onClickSubject(Subject subject);
}
