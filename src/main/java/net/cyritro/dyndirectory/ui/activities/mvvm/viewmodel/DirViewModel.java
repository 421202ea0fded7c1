/*
 * Holds directory search state for one screen. Each search call hands back a new LiveData that
 * receives the first contacts response from the repository. Failures go to one shared error
 * LiveData that lives as long as the view model. The factory is injected and the repository
 * resolved inside the constructor, so both depend on the directory component existing at
 * construction time.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import net.cyritro.dyndirectory.Directory;
import net.cyritro.dyndirectory.di.factories.DirRepositoryFactory;
import net.cyritro.dyndirectory.network.responses.DirContactsResponse;
import net.cyritro.dyndirectory.ui.activities.mvvm.repository.DirRepository;
import net.cyritro.libuniversiacore.PaginationController;

/**
 * Directory View Model Class extends library ViewModel class.
 */
public final class DirViewModel extends ViewModel {

    @Inject DirRepositoryFactory repositoryFactory;
    private DirRepository repository;
    private MutableLiveData<DirContactsResponse> contactsResponse = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();

    public DirViewModel() {
        super();
        if (Directory.getDirectoryComponent() != null){
            Directory.getDirectoryComponent().injectDeps(this);
        }

        if (repositoryFactory != null) {
            repository = repositoryFactory.getRepository(getClass());
        }
    }

    /**
     * A null or empty query skips the request and returns a LiveData that is never filled; the
     * error value is left as it was.
     */
    public MutableLiveData<DirContactsResponse> getDirectoryContactsResponse(PaginationController dynPagination, String query) {
        final MutableLiveData<DirContactsResponse> liveData = new MutableLiveData<>();
        contactsResponse = liveData;
        if (query != null && !query.equals("")) {
            // Clears the last error first, so observers of getError see null before any new error
            // code arrives.
            error.postValue(null);
            repository.directorySearch(dynPagination, query, new DirRepository.ContactsListener() {
                @Override
                public void onContactsReceived(DirContactsResponse... contactsResponse) {
                    liveData.postValue(contactsResponse[0]);
                }

                @Override
                public void onContactsError(int errorCode) {
                    error.postValue(errorCode);
                }
            });
        }
        return contactsResponse;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
