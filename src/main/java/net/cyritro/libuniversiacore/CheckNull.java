package net.cyritro.libuniversiacore;

public class CheckNull {

    /**
     * Returns the value itself, or throws when it is null so the caller handles the missing value
     * in its catch.
     */
    public static <T> T of(T value) throws AppCrueNullException {
        if (value == null) {
            throw new AppCrueNullException("Null value found");
        }
        return value;
    }
}
