/*
 * Stand-in for a mail service: a Parse Server email adapter that sends nothing and writes each mail
 * (to, subject, text and the link it carries) as a JSON file into $ZIKZAK_MAIL_DIR, by default
 * <repo>/target/mail. Parse Server builds the password-reset and verification mails and hands them
 * to sendMail.
 */
const fs = require('fs');
const path = require('path');

let count = 0;

function FileMailAdapter() {
  const dir = process.env.ZIKZAK_MAIL_DIR || path.resolve(__dirname, '..', '..', 'target', 'mail');
  return {
    sendMail({ to, subject, text }) {
      const link = ((text || '').match(/https?:\/\/\S+/) || [null])[0];
      fs.mkdirSync(dir, { recursive: true });
      const name = `${Date.now()}-${++count}-${String(to).replace(/[^\w.@-]/g, '_')}.json`;
      fs.writeFileSync(path.join(dir, name), JSON.stringify({ to, subject, text, link }, null, 2) + '\n');
      return Promise.resolve();
    },
  };
}

module.exports = FileMailAdapter;
