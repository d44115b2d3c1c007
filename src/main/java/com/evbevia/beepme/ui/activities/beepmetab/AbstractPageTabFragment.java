package com.evbevia.beepme.ui.activities.beepmetab;

import com.evbevia.beepme.ui.fragments.BaseFragment;

/**
 * Base for the tab pages, which must react to their page gaining or losing selection.
 */
public abstract class AbstractPageTabFragment extends BaseFragment {

    /**
     * Notifies the fragment whether its page is selected.
     *
     * @param pageSelected if the fragment's page is selected
     */
    public abstract void setPageSelected(boolean pageSelected);
}
