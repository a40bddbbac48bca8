<%@ taglib uri="http://www.ibm.com/faces/customcomponent" prefix="cc" %>
<html>
<body>
<cc:component description="A greeting box" extends="javax.faces.component.UIOutput">
    <cc:attribute name="title" type="java.lang.String" required="true" description="Heading text" />
    <cc:attribute name="style" type="java.lang.String" required="false" autogen="true" />
    <cc:contentArea>
        <div class="greeting"><h3>Hello from the content area</h3></div>
    </cc:contentArea>
</cc:component>
</body>
</html>
