// The local Parse server for ZikZak: PostgreSQL + PostGIS, files on disk in server/files, mails
// written to files by the mail stand-in (stubs/mail). Start it with server/start.sh.
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const FileMailAdapter = require('../stubs/mail/file-mail-adapter');

process.chdir(__dirname); // FSFilesAdapter keeps its files under ./files

ParseServer.startApp({
  appId: 'YOUR_PARSE_APPLICATION_ID',
  clientKey: 'YOUR_PARSE_CLIENT_KEY',
  masterKey: 'zikzak-master-key',
  databaseURI: 'postgres://zikzak:zikzak@127.0.0.1:5432/zikzak',
  filesAdapter: new FSFilesAdapter(),
  fileUpload: { enableForPublic: true }, // parse-server 8's name for public file upload
  allowClientClassCreation: true,
  appName: 'ZikZak',
  serverURL: 'http://127.0.0.1:1337/parse',
  publicServerURL: 'http://127.0.0.1:1337/parse',
  verifyUserEmails: false,
  emailAdapter: FileMailAdapter(),
  cloud: () => {
    // With an order of its own, a near query answers in that order on Parse's store; PostgreSQL
    // orders it by distance instead: it becomes an unsorted within-radius query (by default over
    // the whole sphere).
    Parse.Cloud.beforeFind('Posts', ({ query }) => {
      const near = query._where.location;
      if (near && near.$nearSphere && query._order && query._order.length) {
        query._where.location = { $geoWithin: { $centerSphere: [near.$nearSphere, near.$maxDistance ?? 2 * Math.PI] } };
      }
    });
  },
  passwordPolicy: { resetPasswordSuccessOnInvalidEmail: false }, // an unknown address gets the server's message
  host: '127.0.0.1',
  port: 1337,
  mountPath: '/parse',
}).catch((error) => {
  console.error(error);
  process.exit(1);
});
