// Stand-in for a factory of catalog component resources.
package oracle.adf.rc.component;

import java.util.Collection;

import javax.naming.directory.Attributes;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.parameter.ParameterDescriptor;
import oracle.adf.rc.parameter.Parameters;
import oracle.adf.rc.resource.Resource;

public interface ComponentFactory {
  Resource createResource(String id, Attributes attributes, Parameters params) throws CatalogException;
  Collection<ParameterDescriptor> getParameterDescriptors();
}
