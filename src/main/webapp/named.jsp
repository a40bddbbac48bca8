<%@ taglib uri="http://www.ibm.com/faces/customcomponent" prefix="cc" %>
<html>
<body>
<cc:component name="fancy button" skip="false">
    <cc:attribute name="label" type="java.lang.String" />
    <cc:contentArea><button>Fancy</button></cc:contentArea>
</cc:component>
</body>
</html>
