/*
 * Declares what the modules read from the hosting application: colours as ints, a
 * GradientDrawable, several text and logo strings, and the language; an implementation is
 * registered through CommonsBase.setResourcesManager, and until then CommonsBase returns null.
 */
package es.seldatro.android.commons.core.interfaces;

import android.graphics.drawable.GradientDrawable;

/**
 * Recursos de la aplicación que aloja los módulos: colores, textos, logos e idioma.
 */
public interface IResources {

    String getUniversityStudyPublic();

    String getUniversityLogo();

    int getColorSecundary();

    int getColorPrimary();

    String getHeaderLogin();

    String getHeaderPublic();

    String getHeaderSectionsPublic();

    String getHotNewsPublic();

    String getYourUniversityPublic();

    String getHelpPublic();

    String getProspectStudentsPublic();

    String getServiceDepartmentPublic();

    GradientDrawable getGradientFromUniversityColors();

    String getLanguage();
}
