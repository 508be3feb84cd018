package unnamed;

import com.tallatia.editorial.widget.BaseWidgetService;

/**
 * Fills the injected fields of the widget list service.
 */
public interface BaseHandler {
  void injectMembers(BaseWidgetService instance);
}
