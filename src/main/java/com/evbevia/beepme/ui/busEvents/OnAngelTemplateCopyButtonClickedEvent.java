package com.evbevia.beepme.ui.busEvents;

/**
 * Posted by the copy button of the angel task template row; carries nothing.
 */
public class OnAngelTemplateCopyButtonClickedEvent extends BaseEvent {

    public OnAngelTemplateCopyButtonClickedEvent() {
        super(OnAngelTemplateCopyButtonClickedEvent.class.getSimpleName());
    }
}
